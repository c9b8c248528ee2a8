// Stand-in for the Yandex DivKit parsing error logger (com.yandex.div.json.ParsingErrorLogger).
package com.yandex.div.json;

public interface ParsingErrorLogger {
    void logError(Exception e);
}
