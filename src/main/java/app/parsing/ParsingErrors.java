/*
 * Static helpers that send a parsing failure to a supplied logger, the debug log or the assertion
 * mechanism.
 */
package app.parsing;

import com.yandex.div.internal.Assert;
import com.yandex.div.internal.Log;
import com.yandex.div.json.ParsingErrorLogger;

public abstract class ParsingErrors {
    public static void logParsingError(ParsingErrorLogger parsingErrorLogger, Exception exception, String str) {
        parsingErrorLogger.logError(exception);
    }

    public static void logDebugException(Exception exception) {
        // Logs only when logging is enabled, so the call does nothing otherwise.
        if (Log.isEnabled()) {
            Log.e("ParsingErrorLogger", "An error occurred during parsing process", exception);
        }
    }

    public static void reportAssertion(Exception exception) {
        // Fails only when assertions are enabled, passing the exception's message and the
        // exception itself.
        if (Assert.isEnabled()) {
            Assert.fail(exception.getMessage(), exception);
        }
    }
}
