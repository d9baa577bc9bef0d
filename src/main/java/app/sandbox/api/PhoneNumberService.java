/*
 * Contract for three phone-number requests, each answered through a callback, plus the immutable
 * value types they deliver. Each value type compares and hashes every field, and its constructor
 * rejects null strings.
 */
package app.sandbox.api;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhoneNumberService {
    /**
     * Result of the encrypted request: an iv string and its encrypted data, both required
     * non-null.
     */
    final class EncryptedPhoneNumberInfo {
        @NotNull
        public final String iv;
        @NotNull
        public final String encryptedData;

        @NotNull
        public final String getIv() {
            return this.iv;
        }

        @NotNull
        public final String getEncryptedData() {
            return this.encryptedData;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // True for the same instance, or for another EncryptedPhoneNumberInfo whose iv and
            // encryptedData are both equal; false for null or any other type.
            if (this != obj) {
                if (obj instanceof EncryptedPhoneNumberInfo) {
                    EncryptedPhoneNumberInfo other = (EncryptedPhoneNumberInfo) obj;
                    if (Intrinsics.areEqual(this.iv, other.iv) && Intrinsics.areEqual(this.encryptedData, other.encryptedData)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.iv;
            int i = 0;
            // Combines as iv.hashCode() * 31 + encryptedData.hashCode(), with a null field adding
            // 0; for iv "a" (97) and data "b" (98) that is 97 * 31 + 98 = 3105.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.encryptedData;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        @NotNull
        public String toString() {
            return "EncryptedPhoneNumberInfo(iv=" + this.iv + ", encryptedData=" + this.encryptedData + ")";
        }

        /**
         * Each checkNotNull throws on a null argument, so a built object always holds two non-null
         * strings.
         */
        public EncryptedPhoneNumberInfo(@NotNull String iv, @NotNull String encryptedData) {
            Intrinsics.checkNotNull(iv, "iv");
            Intrinsics.checkNotNull(encryptedData, "encryptedData");
            this.iv = iv;
            this.encryptedData = encryptedData;
        }
    }

    /**
     * Result of the local request: a phone mask string plus an int code, compared and hashed on
     * both fields.
     */
    final class LocalPhoneNumber {
        @NotNull
        public final String phoneMask;
        public final int code;

        @NotNull
        public final String getPhoneMask() {
            return this.phoneMask;
        }

        public final int getCode() {
            return this.code;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof LocalPhoneNumber) {
                    LocalPhoneNumber other = (LocalPhoneNumber) obj;
                    // The mask is compared with Intrinsics.areEqual and the code with ==, so both
                    // must match for equality.
                    if (Intrinsics.areEqual(this.phoneMask, other.phoneMask) && this.code == other.code) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.phoneMask;
            // For mask "a" (97) and code 2 the hash is 97 * 31 + 2 = 3009.
            return ((str != null ? str.hashCode() : 0) * 31) + this.code;
        }

        @Override
        @NotNull
        public String toString() {
            return "LocalPhoneNumber(phoneMask=" + this.phoneMask + ", code=" + this.code + ")";
        }

        /**
         * Only the mask is null-checked, since the int code cannot be null.
         */
        public LocalPhoneNumber(@NotNull String phoneMask, int code) {
            Intrinsics.checkNotNull(phoneMask, "phoneMask");
            this.phoneMask = phoneMask;
            this.code = code;
        }
    }

    /**
     * Result of the token request: a verify token, its from value and an int code, all three
     * taking part in equals and hashCode.
     */
    final class LocalPhoneNumberToken {
        @NotNull
        public final String verifyToken;
        @NotNull
        public final String from;
        public final int code;

        @NotNull
        public final String getFrom() {
            return this.from;
        }

        @NotNull
        public final String getVerifyToken() {
            return this.verifyToken;
        }

        public final int getCode() {
            return this.code;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof LocalPhoneNumberToken) {
                    LocalPhoneNumberToken other = (LocalPhoneNumberToken) obj;
                    // All three fields must match; a single differing code makes two tokens
                    // unequal.
                    if (Intrinsics.areEqual(this.verifyToken, other.verifyToken) && Intrinsics.areEqual(this.from, other.from) && this.code == other.code) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.verifyToken;
            // Folds the fields in order verifyToken, from, code, each step multiplying by 31; for
            // "a", "b" and 1 this gives (97 * 31 + 98) * 31 + 1 = 96256.
            int hashCode = ((str != null ? str.hashCode() : 0) * 31) + (this.from != null ? this.from.hashCode() : 0);
            return (hashCode * 31) + this.code;
        }

        @Override
        @NotNull
        public String toString() {
            return "LocalPhoneNumberToken(verifyToken=" + this.verifyToken + ", from=" + this.from + ", code=" + this.code + ")";
        }

        /**
         * Rejects a null token or from value before assigning the fields.
         */
        public LocalPhoneNumberToken(@NotNull String verifyToken, @NotNull String from, int code) {
            Intrinsics.checkNotNull(verifyToken, "verifyToken");
            Intrinsics.checkNotNull(from, "from");
            this.verifyToken = verifyToken;
            this.from = from;
            this.code = code;
        }
    }

    /**
     * The callback is typed with both the success value and ApiFailure, so a failure arrives as an
     * ApiFailure value.
     */
    void requestEncryptedPhoneNumber(boolean flag, @NotNull Callback2<PhoneNumberService.EncryptedPhoneNumberInfo, ApiFailure> callback);

    /**
     * Delivers a LocalPhoneNumber through a single-type callback with no separate failure type.
     */
    void requestLocalPhoneNumber(@NotNull Callback<PhoneNumberService.LocalPhoneNumber> callback);

    /**
     * Delivers a LocalPhoneNumberToken through a single-type callback with no separate failure
     * type.
     */
    void requestPhoneNumberToken(@NotNull Callback<PhoneNumberService.LocalPhoneNumberToken> callback);
}
