/*
 * Mutable holder of download fields, all public, with no behaviour.
 */
package app.sandbox.api;

public class DownloadSpec {

    public String version;
    public String path;
    public int priority;
    public String checksum;
    public boolean required, enabled, cached, compressed;
    public float progress;
    
}
