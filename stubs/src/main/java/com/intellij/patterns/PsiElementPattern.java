/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.patterns;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.Arrays;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiElementPattern implements ElementPattern<PsiElement> {
    private final Predicate<PsiElement> myCondition;

    PsiElementPattern(Predicate<PsiElement> condition) {
        myCondition = condition;
    }

    /** Accepts an element whose previous leaf, skipping whitespace, comments and empty leaves, has one of the texts. */
    @NotNull
    public PsiElementPattern afterLeaf(@NotNull String... texts) {
        return new PsiElementPattern(myCondition.and(element -> {
            PsiElement leaf = PsiTreeUtil.prevLeaf(element);
            while (leaf instanceof PsiWhiteSpace || leaf instanceof PsiComment
                    || leaf != null && leaf.getTextLength() == 0) {
                leaf = PsiTreeUtil.prevLeaf(leaf);
            }
            return leaf != null && Arrays.asList(texts).contains(leaf.getText());
        }));
    }

    @NotNull
    public PsiElementPattern andNot(@NotNull ElementPattern<?> pattern) {
        return new PsiElementPattern(myCondition.and(element -> !pattern.accepts(element)));
    }

    @Override
    public boolean accepts(@Nullable Object o) {
        return o instanceof PsiElement && myCondition.test((PsiElement) o);
    }

    @Override
    public boolean accepts(@Nullable Object o, ProcessingContext context) {
        return accepts(o);
    }

    @Override
    public ElementPatternCondition<PsiElement> getCondition() {
        // Always null in this stub, while the IntelliJ pattern returns its condition, which both
        // describes and checks the pattern.
        return null;
    }
}
