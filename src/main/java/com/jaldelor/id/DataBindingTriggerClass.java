/*
 * Declares an empty public class with no members or behavior.
 */
package com.jaldelor.id;

public class DataBindingTriggerClass {
}
