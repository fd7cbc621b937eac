/*
 * Root PSI element of a YJS file: it binds the file's view provider to YJSLanguage and reports
 * YJSFileType as the file type.
 */
package org.syrorio.yjs.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.syrorio.yjs.YJSFileType;
import org.syrorio.yjs.YJSLanguage;
import org.jetbrains.annotations.NotNull;

public class YJSPSIFileRoot extends PsiFileBase {
    public YJSPSIFileRoot(@NotNull FileViewProvider viewProvider) {
        super(viewProvider, YJSLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public FileType getFileType() {
        return YJSFileType.INSTANCE;
    }
}
