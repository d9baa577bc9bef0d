package app.sandbox.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A package's header: its files in the order their bytes follow it. A package is "TPKG", the header's length (4
 * bytes, big-endian), the header ({"files":[{"name", "offset", "size"}]} in UTF-8), then the files' bytes.
 */
public final class PkgHeader {
    public static final byte[] MAGIC = {'T', 'P', 'K', 'G'};

    private final Map<String, PkgFile> byName = new LinkedHashMap<>();
    public final List<String> files = new ArrayList<>();

    public PkgHeader(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("files");
        for (int i = 0; i < list.length(); i++) {
            JSONObject file = list.getJSONObject(i);
            PkgFile pkgFile = new PkgFile(file.getString("name"), file.getLong("offset"), file.getInt("size"));
            byName.put(pkgFile.name, pkgFile);
            files.add(pkgFile.name);
        }
    }

    public PkgFile findFile(String path) {
        return byName.get(path);
    }

    public List<PkgFile> getPkgFiles() {
        return new ArrayList<>(byName.values());
    }
}
