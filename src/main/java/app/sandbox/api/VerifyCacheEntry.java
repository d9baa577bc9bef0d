/*
 * Mutable holder pairing a verify config with its cache file, state flags, timestamp and load
 * timer.
 */
package app.sandbox.api;

import java.io.File;

import app.runtime.core.timer.LoadTimer;
import verify.VerifyConfig;

public class VerifyCacheEntry {

  public VerifyConfig config;

  public File cacheFile;

  public boolean cached;

  public boolean verified;

  public long timestamp;

  public LoadTimer status;

}
