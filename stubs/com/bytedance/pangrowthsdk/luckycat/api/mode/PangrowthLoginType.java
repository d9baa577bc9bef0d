// Stands in for the Pangrowth SDK's login kinds (vendor, not served); the app names none of them.
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum PangrowthLoginType {
}
