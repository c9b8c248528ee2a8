// Stand-in for the Yandex DivKit SDK (not served here): called members only.
package com.yandex.div.core.view2.errors;

public class VariableMonitorView {
    public static void a(VariableMonitorView view) {
    }
}
