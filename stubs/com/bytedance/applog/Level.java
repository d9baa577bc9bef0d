// Stand-in for ByteDance AppLog's common-parameter level (RangersAppLog, not served by Maven Central).
package com.bytedance.applog;

public enum Level {
    L1
}
