// Stands in for LoggingInterceptor's Level (com.github.ihsanbal:LoggingInterceptor, served only on
// JitPack): how much of each request and response the app's HTTP logger writes.
package com.ihsanbal.logging

enum class Level {
    NONE, BASIC, HEADERS, BODY
}
