package app.sandbox.api;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Checks the files of an install directory against the md5 kept beside each (X.md5 holds X's): a file that doesn't
 * match goes into the errors with the md5 it has.
 */
public final class Md5Verifier {
    public static boolean verify(String dirName, File installDir, Map<String, String> errorFiles) {
        File[] sums = installDir.listFiles((dir, name) -> name.endsWith(".md5"));
        if (sums == null) return true;
        for (File sum : sums) {
            File file = new File(installDir, sum.getName().substring(0, sum.getName().length() - 4));
            String actual = md5(file);
            try {
                if (!new String(Files.readAllBytes(sum.toPath())).trim().equalsIgnoreCase(actual)) errorFiles.put(dirName + "/" + file.getName(), actual);
            } catch (IOException e) {
                errorFiles.put(dirName + "/" + file.getName(), actual);
            }
        }
        return errorFiles.isEmpty();
    }

    /** The file's md5 in hex, or null when it can't be read. */
    public static String md5(File file) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
