package com.tt.miniapp;

import app.launch.core.LaunchApp;

public abstract class ServiceBase {
  public LaunchApp mApp;
  
  /**
   * Stores the given app unchecked; the field stays public and reassignable.
   */
  public ServiceBase(LaunchApp mApp) {
    this.mApp = mApp;
  }
}
