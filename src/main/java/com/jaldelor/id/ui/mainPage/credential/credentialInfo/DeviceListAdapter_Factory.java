/*
 * Supplies DeviceListAdapter objects to Dagger. create() returns one lazily built shared factory,
 * and every get() or newInstance() call constructs a new adapter with no arguments.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import dagger.internal.Factory;

public final class DeviceListAdapter_Factory implements Factory<DeviceListAdapter> {
  @Override
  public DeviceListAdapter get() {
    return newInstance();
  }

  public static DeviceListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceListAdapter newInstance() {
    return new DeviceListAdapter();
  }

  /**
   * Class initialisation builds the single factory when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DeviceListAdapter_Factory INSTANCE = new DeviceListAdapter_Factory();
  }
}
