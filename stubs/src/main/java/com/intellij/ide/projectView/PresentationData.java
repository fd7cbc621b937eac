/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.ide.projectView;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class PresentationData implements ItemPresentation {
    private String myPresentableText;

    public void setPresentableText(@Nullable String presentableText) {
        myPresentableText = presentableText;
    }

    @Nullable
    @Override
    public String getPresentableText() {
        return myPresentableText;
    }

    @Nullable
    @Override
    public Icon getIcon(boolean unused) {
        return null;
    }
}
