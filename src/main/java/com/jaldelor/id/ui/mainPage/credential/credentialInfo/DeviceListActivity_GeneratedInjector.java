/*
 * Declares the one method through which a DeviceListActivity receives its injected dependencies.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

public interface DeviceListActivity_GeneratedInjector {
  void injectDeviceListActivity(DeviceListActivity deviceListActivity);
}
