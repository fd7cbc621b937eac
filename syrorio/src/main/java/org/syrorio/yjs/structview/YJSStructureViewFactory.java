/*
 * Supplies the structure view for a YJS file. Each request gets a new tree-based builder whose
 * model is a YJSStructureViewModel over the file passed in.
 */
package org.syrorio.yjs.structview;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YJSStructureViewFactory implements PsiStructureViewFactory {
    @Nullable
    @Override
    public StructureViewBuilder getStructureViewBuilder(@NotNull PsiFile psiFile) {
        // The anonymous builder keeps psiFile, so every model it creates wraps this same file.
        // This method never returns null.
        return new TreeBasedStructureViewBuilder() {
            @NotNull
            @Override
            public StructureViewModel createStructureViewModel(@Nullable Editor editor) {
                return new YJSStructureViewModel(psiFile);
            }
        };
    }
}
