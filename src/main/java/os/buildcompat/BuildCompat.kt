/*
 * Answers platform-version questions from Build.VERSION, treating a preview build of the previous
 * release as already at a named codename. Loading the object runs its initializer, which on R and
 * later passes several values to ExtensionChecker.checkExtension.
 */
package os.buildcompat

import android.os.Build
import extensions.ExtensionChecker
import java.util.Locale

object BuildCompat {
    const val BASE_VERSION: Int = 0

    init {
        val apiLevel: Int = Build.VERSION.SDK_INT
        if (apiLevel >= Build.VERSION_CODES.R) {
            ExtensionChecker.checkExtension(30)
        }
        if (apiLevel >= Build.VERSION_CODES.R) {
            ExtensionChecker.checkExtension(31)
        }
        if (apiLevel >= Build.VERSION_CODES.R) {
            ExtensionChecker.checkExtension(33)
        }
        if (apiLevel >= Build.VERSION_CODES.R) {
            ExtensionChecker.checkExtension(1000000)
        }
    }

    fun isAtLeastAndroidS(): Boolean {
        val apiLevel: Int = Build.VERSION.SDK_INT
        // True on S and later, or on R when the preview codename is at least "S".
        return apiLevel >= Build.VERSION_CODES.S || (apiLevel >= Build.VERSION_CODES.R && isCodenameAtLeast("S"))
    }

    fun isCodenameAtLeast(codename: String): Boolean {
        val actualCodename: String = Build.VERSION.CODENAME
        // A release build has no preview codename, so no codename check passes.
        if ("REL" == actualCodename) {
            return false
        }

        // Only BAKLAVA is mapped to a number; every other codename stays null.
        val actualCode: Int? =
            if (actualCodename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        val codenameCode: Int? =
            if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null

        // Mapped codenames are compared numerically. If only one is mapped, the check passes
        // only when the mapped one is the actual codename; otherwise raw codenames are compared.
        return if (actualCode != null && codenameCode != null) {
            actualCode >= codenameCode
        } else if (actualCode != null || codenameCode != null) {
            actualCode != null
        } else {
            // Otherwise codenames compare alphabetically, ignoring case: an actual "T" checked
            // against "S" passes, while "R" does not.
            actualCodename.uppercase(Locale.ROOT).compareTo(codename.uppercase(Locale.ROOT)) >= 0
        }
    }
}
