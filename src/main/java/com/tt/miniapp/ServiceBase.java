/*
 * Base for services holding the AppHolder supplied at construction.
 */
package com.tt.miniapp;

import app.sandbox.api.AppHolder;

public abstract class ServiceBase {
  public AppHolder mApp;
  
  public ServiceBase(AppHolder mApp) {
    this.mApp = mApp;
  }
}
