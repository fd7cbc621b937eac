/*
 * Defines the YJS language with ID "YJS", shared through one instance.
 */
package org.syrorio.yjs;

import com.intellij.lang.Language;

public class YJSLanguage extends Language {
    public static final YJSLanguage INSTANCE = new YJSLanguage();

    private YJSLanguage() {
        super("YJS");
    }
}
