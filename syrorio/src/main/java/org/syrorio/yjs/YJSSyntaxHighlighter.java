package org.syrorio.yjs;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

import org.antlr.intellij.adaptor.lexer.ANTLRLexerAdaptor;
import org.antlr.intellij.adaptor.lexer.PSIElementTypeFactory;
import org.antlr.intellij.adaptor.lexer.TokenIElementType;
import org.syrorio.yjs.parser.JavaScriptLexer;
import org.syrorio.yjs.parser.YJSParser;
import org.jetbrains.annotations.NotNull;

import static com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey;

public class YJSSyntaxHighlighter extends SyntaxHighlighterBase {
    private static final TextAttributesKey[] EMPTY_KEYS = new TextAttributesKey[0];

    public static final TextAttributesKey ID =
            createTextAttributesKey("YJS_ID", DefaultLanguageHighlighterColors.IDENTIFIER);
    public static final TextAttributesKey KEYWORD =
            createTextAttributesKey("YJS_KEYWORD", DefaultLanguageHighlighterColors.KEYWORD);
    public static final TextAttributesKey STRING =
            createTextAttributesKey("YJS_STRING", DefaultLanguageHighlighterColors.STRING);
    public static final TextAttributesKey NUMBER =
            createTextAttributesKey("YJS_NUMBER", DefaultLanguageHighlighterColors.NUMBER);
    public static final TextAttributesKey LINE_COMMENT =
            createTextAttributesKey("YJS_LINE_COMMENT", DefaultLanguageHighlighterColors.LINE_COMMENT);
    public static final TextAttributesKey BLOCK_COMMENT =
            createTextAttributesKey("YJS_BLOCK_COMMENT", DefaultLanguageHighlighterColors.BLOCK_COMMENT);


    static {
        // Runs once, when the class loads, before any highlighting lexer is built. It defines this
        // language's token and rule element types from the parser's name arrays.
        PSIElementTypeFactory.defineLanguageIElementTypes(YJSLanguage.INSTANCE,
                YJSParser.tokenNames,YJSParser.ruleNames);
    }

    @NotNull
    @Override
    public Lexer getHighlightingLexer() {
        // Created without input; ANTLRLexerAdaptor passes the text in when highlighting starts.
        JavaScriptLexer lexer = new JavaScriptLexer(null);
        return new ANTLRLexerAdaptor(YJSLanguage.INSTANCE,lexer);
    }

    @NotNull
    @Override
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        // Rule types and platform types such as whitespace get no highlighting.
        if ( !(tokenType instanceof TokenIElementType)){
            return EMPTY_KEYS;
        }
        TokenIElementType myType = (TokenIElementType)tokenType;
        int ttype = myType.getANTLRTokenType();
        TextAttributesKey attrKey;
        // These are the lexer's numeric token types, so adding or reordering grammar tokens shifts
        // them and this table must be updated to match. Types 1, 119 and 120 share the
        // block-comment colour. Keywords are 54–55 and 61–113, and numbers are 56–60.
        switch(ttype) {
            case 1:
            case 119:
            case 120:
                attrKey = BLOCK_COMMENT;
                break;
            case 2:
                attrKey = LINE_COMMENT;
                break;
            case 54:
            case 55:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
                attrKey = KEYWORD;
                break;
            case 114:
                attrKey = ID;
                break;
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
                attrKey = NUMBER;
                break;
            case 115:
                attrKey = STRING;
                break;
            default:
                return EMPTY_KEYS;
        }
        // Builds a new one-element array on each call; unmatched types return the shared empty
        // array instead.
        return new TextAttributesKey[] {attrKey};
    }
}
