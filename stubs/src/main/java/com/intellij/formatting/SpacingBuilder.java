/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Spacing rules by element type, kept in the order they were added; the first that matches wins. */
public class SpacingBuilder {
    /** Matches when the left block's type is {@code after} or the right block's type is {@code before}. */
    private record Rule(IElementType after, IElementType before, Spacing spacing) {
    }

    private final List<Rule> myRules = new ArrayList<>();

    public SpacingBuilder(@NotNull CodeStyleSettings settings, @NotNull Language language) {
    }

    public RuleBuilder around(@NotNull IElementType type) {
        return new RuleBuilder(type, type);
    }

    public RuleBuilder before(@NotNull IElementType type) {
        return new RuleBuilder(null, type);
    }

    public RuleBuilder after(@NotNull IElementType type) {
        return new RuleBuilder(type, null);
    }

    @Nullable
    public Spacing getSpacing(@NotNull Block parent, @Nullable Block child1, @NotNull Block child2) {
        if (!(child1 instanceof AbstractBlock) || !(child2 instanceof AbstractBlock)) {
            return null;
        }
        IElementType left = ((AbstractBlock) child1).getNode().getElementType();
        IElementType right = ((AbstractBlock) child2).getNode().getElementType();
        for (Rule rule : myRules) {
            if (left == rule.after() || right == rule.before()) {
                return rule.spacing();
            }
        }
        return null;
    }

    public final class RuleBuilder {
        private final IElementType myAfter;
        private final IElementType myBefore;

        private RuleBuilder(IElementType after, IElementType before) {
            myAfter = after;
            myBefore = before;
        }

        public SpacingBuilder spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks,
                                      int keepBlankLines) {
            myRules.add(new Rule(myAfter, myBefore,
                    Spacing.createSpacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines)));
            return SpacingBuilder.this;
        }
    }
}
