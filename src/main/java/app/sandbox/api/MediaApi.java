/*
 * Abstract contract for media and file operations an app can call, such as compressing images,
 * choosing, saving or removing media, reading files and uploading. Each operation reports through
 * a callback with either a result or an integer error code plus message. The callback types differ
 * only in what success carries: a typed value, an untyped object or nothing.
 */
package app.sandbox.api;


import com.bytedance.bdp.appbase.service.protocol.media.entity.BdpMediaEntity;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MediaApi extends ContextApiBase<ApiContext> {
    public static final Companion Companion = new Companion();

    public interface Callback2<T> {
        void onSuccess(T result);

        void onFailed(int error, @NotNull String errMsg);
    }

    public interface Callback {
        void onSuccess(Object result);

        void onFailed(int error, @NotNull String errMsg);
    }

    public interface VoidCallback {
        void onSuccess();

        void onFailed(int error, @NotNull String errMsg);
    }

    /** Failure codes: 1 no such file, 2 no permission to read it, 4 not an image. */
    public abstract void compressImage(@NotNull String src, int quality, @NotNull Callback callback);

    /** Failure codes: 5 not base64, 4 not an image, 8 the file can't be written. */
    public abstract void saveBase64ToTempFile(@NotNull String base64Data, @NotNull Callback2<String> callback);

    /**
     * Chosen items arrive as a list through onSuccess; count caps how many may be picked.
     */
    public abstract void chooseMedia(int mediaType, int count, int sourceType, @NotNull Callback2<List<BdpMediaEntity>> callback);

    public abstract void readFile(@NotNull String filePath, @NotNull Callback2<String> callback) throws IOException;

    public abstract void getFileInfo(@NotNull String filePath, @NotNull Callback2<FileInfoEntity> callback);

    public abstract void saveMedia(@NotNull String filePath, int mediaType, @NotNull Callback2<String> callback);

    public abstract void removeMedia(@NotNull String contentUri, @NotNull VoidCallback callback);

    /**
     * timeout and id may be null; the callback reports only success or failure, no response body.
     */
    public abstract void uploadFile(
            @NotNull String url,
            @NotNull List<String> filePaths,
            @Nullable Integer timeout,
            @Nullable String id,
            @NotNull VoidCallback callback
    );

    public MediaApi(@NotNull ApiContext context) {
        super(context);
    }

    /**
     * Holds no members; it exists only as the static Companion instance above.
     */
    public static final class Companion {
    }
}
