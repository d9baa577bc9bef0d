package app.sandbox.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages of a mini-app version, from its meta: the main package (root "__APP__") and its sub-packages.
 */
public final class PkgConfig {
    private final List<PackageConfig> subPackages = new ArrayList<>();

    /** {"packages":[{"name", "root", "urls":[...], "md5", "independent"}]} */
    public PkgConfig(JSONObject json) {
        JSONArray packages = json.optJSONArray("packages");
        for (int i = 0; packages != null && i < packages.length(); i++) subPackages.add(new PackageConfig(packages.optJSONObject(i)));
    }

    public List<PackageConfig> getSubPackages() {
        return subPackages;
    }

    /**
     * One package: its name, the path prefix it serves, the urls it may be downloaded from (in turn), the md5 of its
     * file, and whether it runs without the main package.
     */
    public static final class PackageConfig {
        public final String name;
        private final String root;
        public final List<String> files = new ArrayList<>();
        public final String md5;
        private final boolean independent;
        /** The package's directory in its version's storage. */
        public final String dirName;

        public PackageConfig(JSONObject json) {
            name = json.optString("name");
            root = json.optString("root", "__APP__");
            JSONArray urls = json.optJSONArray("urls");
            for (int i = 0; urls != null && i < urls.length(); i++) files.add(urls.optString(i));
            md5 = json.optString("md5", null);
            independent = json.optBoolean("independent");
            dirName = root.replaceAll("[^A-Za-z0-9_]", "_");
        }

        public String getName() {
            return name;
        }

        public String getRoot() {
            return root;
        }

        /** The package file, relative to its version's storage. */
        public String getZipName() {
            return dirName + "/" + name + ".pkg";
        }

        public boolean isMain() {
            return "__APP__".equals(root);
        }

        public boolean isIndependent() {
            return independent;
        }
    }
}
