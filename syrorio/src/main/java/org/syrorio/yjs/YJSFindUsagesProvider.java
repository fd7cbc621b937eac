package org.syrorio.yjs;

import com.intellij.lang.cacheBuilder.DefaultWordsScanner;
import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.tree.TokenSet;

import org.antlr.intellij.adaptor.lexer.RuleIElementType;
import org.antlr.intellij.adaptor.psi.ANTLRPsiNode;
import org.syrorio.yjs.parser.JavaScriptLexer;
import org.syrorio.yjs.parser.YJSParser;

import static org.syrorio.yjs.psi.YJSTokenTypes.TOKEN_TYPES;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class YJSFindUsagesProvider implements FindUsagesProvider {

    @Nullable
    @Override
    public WordsScanner getWordsScanner() {
        YJSParserDefinition parserDefinition = new YJSParserDefinition();
        // ID tokens are scanned as identifiers and string literals as literals, matching the ID and
        // STRING highlighting. Comment tokens come from the parser definition. The lexer is
        // created without input; the scanner supplies the text when it starts.
        return new DefaultWordsScanner(parserDefinition.createLexer(null),
                TokenSet.create(TOKEN_TYPES.get(JavaScriptLexer.ID)),
                parserDefinition.getCommentTokens(),
                TokenSet.create(TOKEN_TYPES.get(JavaScriptLexer.StringLiteral)));
    }

    @Override
    public boolean canFindUsagesFor(@NotNull PsiElement psiElement) {
        return psiElement instanceof PsiNamedElement;
    }

    @Nullable
    @Override
    public String getHelpId(@NotNull PsiElement psiElement) {
        return "reference.dialogs.findUsages.other";
    }

    @NotNull
    @Override
    public String getType(@NotNull PsiElement element) {
        // Assumes the parent is an ANTLRPsiNode whose element type is a RuleIElementType. Any
        // other parent makes these casts throw ClassCastException.
        final ANTLRPsiNode parent = (ANTLRPsiNode) element.getParent();
        RuleIElementType elType = (RuleIElementType) parent.getNode().getElementType();

        // Contracts and functions are reported as "contractDeclar", parameters and catch
        // parameters as "parameter".
        // Every other rule gives an empty type name.
        switch (elType.getRuleIndex()) {
            case YJSParser.RULE_contractDeclar:
            case YJSParser.RULE_function:
                return "contractDeclar";
            case YJSParser.RULE_formalParameterArg:
            case YJSParser.RULE_catchProduction:
                return "parameter";
            default:
                return "";
        }
    }

    @NotNull
    @Override
    public String getDescriptiveName(@NotNull PsiElement element) {
        return element.getText();
    }

    @NotNull
    @Override
    public String getNodeText(@NotNull PsiElement element, boolean useFullName) {
        return element.getText();
    }
}
