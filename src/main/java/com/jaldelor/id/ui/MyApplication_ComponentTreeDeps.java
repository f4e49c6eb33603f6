/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.jaldelor.id.ui;

public final class MyApplication_ComponentTreeDeps {
}
