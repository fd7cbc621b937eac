/*
 * Describes the YJS contract file type, bound to the YJSLanguage instance, named "YJS", with "yjs"
 * as its default extension and no icon. Its constructor is private, so it is shared through
 * INSTANCE.
 */
package org.syrorio.yjs;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YJSFileType extends LanguageFileType {
    public static final YJSFileType INSTANCE = new YJSFileType();

    private YJSFileType() {
        super(YJSLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public String getName() {
        return "YJS";
    }

    @NotNull
    @Override
    public String getDescription() {
        return "YJS contract file";
    }

    @NotNull
    @Override
    public String getDefaultExtension() {
        return "yjs";
    }

    @Nullable
    @Override
    public Icon getIcon() {
        return null;
    }
}
