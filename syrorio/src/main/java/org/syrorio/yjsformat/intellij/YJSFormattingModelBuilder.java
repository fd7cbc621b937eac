/*
 * Builds the formatting model for YJS files: a root block over the context's node, with no wrap
 * and one alignment, plus a spacing builder that the blocks consult for each adjacent pair. The
 * spacing rules look up token types by lexer token index. They fix spaces and line breaks around
 * assignments, semicolons, commas, braces, else and if.
 */
package org.syrorio.yjsformat.intellij;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.formatting.Wrap;
import com.intellij.formatting.WrapType;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.syrorio.yjs.YJSLanguage;
import org.syrorio.yjs.parser.JavaScriptLexer;
import org.syrorio.yjs.psi.YJSTokenTypes;
import org.jetbrains.annotations.NotNull;

public class YJSFormattingModelBuilder implements FormattingModelBuilder {

    // Token types are looked up by the lexer's token type index
    private static SpacingBuilder createSpaceBuilder(CodeStyleSettings settings) {
        SpacingBuilder builder = new SpacingBuilder(settings, YJSLanguage.INSTANCE);
        // Arguments are min spaces, max spaces, min line feeds, keep line breaks and keep blank
        // lines: exactly one space on each side of an equals sign, with no forced line break.
        builder.around(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.Assign)).spacing(1, 1, 0, false, 0);
        builder.before(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.SemiColon)).spacing(0, 0, 0, false, 0);
        // After a semicolon at least one line break is forced and existing breaks are kept, so
        // each statement ends its line.
        builder.after(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.SemiColon)).spacing(0, 0, 1, true, 0);
        builder.before(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.Comma)).spacing(0, 0, 0, false, 0);
        builder.after(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.Comma)).spacing(1, 1, 0, false, 0);
        builder.after(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.OpenBrace)).spacing(0, 0, 1, true, 0);
        // An opening brace gets one space before it and starts a new line after it.
        builder.before(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.OpenBrace)).spacing(1, 1, 0, false, 0);

        // Rules are checked in the order they are added, so a token pair already matched by an
        // earlier rule keeps that earlier spacing.
        builder.around(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.CloseBrace)).spacing(0, 0, 1, true, 0);
        builder.around(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.Else)).spacing(1, 1, 0, false, 0);
        builder.after(YJSTokenTypes.TOKEN_TYPES.get(JavaScriptLexer.If)).spacing(1, 1, 0, false, 0);
        return builder;
    }

    @NotNull
    @Override
    public FormattingModel createModel(@NotNull FormattingContext formattingContext) {
        CodeStyleSettings codeStyleSettings = formattingContext.getCodeStyleSettings();
        // A fresh spacing builder is built from the current code style settings on each call, and
        // the root block passes it down to every child block.
        return FormattingModelProvider
                .createFormattingModelForPsiFile(formattingContext.getContainingFile(),
                        new YJSBlock(formattingContext.getNode(),
                                Wrap.createWrap(WrapType.NONE, false),
                                Alignment.createAlignment(),
                                createSpaceBuilder(codeStyleSettings)),
                        codeStyleSettings);
    }
}
