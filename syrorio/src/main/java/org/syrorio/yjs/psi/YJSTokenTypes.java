package org.syrorio.yjs.psi;

import java.util.List;

import org.antlr.intellij.adaptor.lexer.PSIElementTypeFactory;
import org.antlr.intellij.adaptor.lexer.RuleIElementType;
import org.antlr.intellij.adaptor.lexer.TokenIElementType;
import org.syrorio.yjs.YJSLanguage;
import org.syrorio.yjs.parser.YJSParser;

/**
 * The element types of YJS tokens and rules, indexed by ANTLR token type and rule index.
 */
public class YJSTokenTypes {
    static {
        PSIElementTypeFactory.defineLanguageIElementTypes(YJSLanguage.INSTANCE,
                YJSParser.tokenNames, YJSParser.ruleNames);
    }

    public static final List<TokenIElementType> TOKEN_TYPES =
            PSIElementTypeFactory.getTokenIElementTypes(YJSLanguage.INSTANCE);
    public static final List<RuleIElementType> RULE_TYPES =
            PSIElementTypeFactory.getRuleIElementTypes(YJSLanguage.INSTANCE);
}
