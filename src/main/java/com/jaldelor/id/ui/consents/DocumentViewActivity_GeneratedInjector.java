/*
 * Declares the one method through which a DocumentViewActivity receives its injected dependencies.
 */
package com.jaldelor.id.ui.consents;

public interface DocumentViewActivity_GeneratedInjector {
  void injectDocumentViewActivity(DocumentViewActivity documentViewActivity);
}
