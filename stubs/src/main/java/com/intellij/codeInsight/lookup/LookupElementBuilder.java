/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only lookup string and icon; the platform's builder also keeps type and tail text.
 */
public final class LookupElementBuilder extends LookupElement {
    private final String myLookupString;
    private final Icon myIcon;

    private LookupElementBuilder(String lookupString, Icon icon) {
        myLookupString = lookupString;
        myIcon = icon;
    }

    @NotNull
    public static LookupElementBuilder create(@NotNull String lookupString) {
        return new LookupElementBuilder(lookupString, null);
    }

    @NotNull
    public LookupElementBuilder withIcon(@Nullable Icon icon) {
        return new LookupElementBuilder(myLookupString, icon);
    }

    @NotNull
    @Override
    public String getLookupString() {
        return myLookupString;
    }

    @Nullable
    @Override
    public Icon getIcon() {
        return myIcon;
    }
}
