/*
 * Colours YJS source in the editor by reading the ANTLR JavaScript lexer's token types and mapping
 * each to one of six text-attribute keys. The static block registers the language's element types
 * when the class loads. getHighlightingLexer wraps the lexer so that it yields those registered
 * types. getTokenHighlights unpacks each type back to the lexer's integer token constant and picks
 * a key by switching on it.
 */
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
    /**
     * Returned for every token that gets no colour; a zero-length array has nothing to change, so
     * one instance can be shared across all calls.
     */
    private static final TextAttributesKey[] EMPTY_KEYS = new TextAttributesKey[0];

    /**
     * The first argument is the key's external name and the second is its fallback, so ID shows
     * the platform's identifier colour unless a scheme sets YJS_ID itself; the other five keys
     * follow the same pattern.
     */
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
        // The adaptor turns each ANTLR token into the TokenIElementType registered in the static
        // block, which is the type getTokenHighlights later receives.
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
        // This is the lexer's own integer constant, so the switch below compares it with
        // JavaScriptLexer fields; for example, a string token gives JavaScriptLexer.StringLiteral,
        // which selects STRING and returns a one-element array.
        int ttype = myType.getANTLRTokenType();
        TextAttributesKey attrKey;
        // Block, HTML and CDATA comments share the block-comment colour, and the null and boolean
        // literals take the keyword colour.
        switch(ttype) {
            case JavaScriptLexer.MultiLineComment:
            case JavaScriptLexer.HtmlComment:
            case JavaScriptLexer.CDataComment:
                attrKey = BLOCK_COMMENT;
                break;
            case JavaScriptLexer.SingleLineComment:
                attrKey = LINE_COMMENT;
                break;
            // Besides the JavaScript reserved words, this keyword group also includes lexer tokens
            // such as Contract, Oracle, Event, View, Global and the AT_LEAST_ONCE, AT_MOST_ONCE
            // and ONLY_ONCE tokens. A keyword token that is not listed here falls through to the
            // default case and stays uncoloured.
            case JavaScriptLexer.NullLiteral:
            case JavaScriptLexer.BooleanLiteral:
            case JavaScriptLexer.Break:
            case JavaScriptLexer.Do:
            case JavaScriptLexer.Instanceof:
            case JavaScriptLexer.Typeof:
            case JavaScriptLexer.Case:
            case JavaScriptLexer.Else:
            case JavaScriptLexer.New:
            case JavaScriptLexer.Var:
            case JavaScriptLexer.Catch:
            case JavaScriptLexer.Finally:
            case JavaScriptLexer.Return:
            case JavaScriptLexer.Void:
            case JavaScriptLexer.Continue:
            case JavaScriptLexer.For:
            case JavaScriptLexer.Switch:
            case JavaScriptLexer.While:
            case JavaScriptLexer.Debugger:
            case JavaScriptLexer.Function:
            case JavaScriptLexer.This:
            case JavaScriptLexer.With:
            case JavaScriptLexer.Default:
            case JavaScriptLexer.If:
            case JavaScriptLexer.Throw:
            case JavaScriptLexer.Delete:
            case JavaScriptLexer.In:
            case JavaScriptLexer.Try:
            case JavaScriptLexer.Global:
            case JavaScriptLexer.Local:
            case JavaScriptLexer.Const:
            case JavaScriptLexer.Event:
            case JavaScriptLexer.AT_LEAST_ONCE:
            case JavaScriptLexer.AT_MOST_ONCE:
            case JavaScriptLexer.ONLY_ONCE:
            case JavaScriptLexer.View:
            case JavaScriptLexer.Class:
            case JavaScriptLexer.Enum:
            case JavaScriptLexer.Extends:
            case JavaScriptLexer.Super:
            case JavaScriptLexer.Export:
            case JavaScriptLexer.Import:
            case JavaScriptLexer.Contract:
            case JavaScriptLexer.Module:
            case JavaScriptLexer.Oracle:
            case JavaScriptLexer.DoipModule:
            case JavaScriptLexer.Implements:
            case JavaScriptLexer.Let:
            case JavaScriptLexer.Private:
            case JavaScriptLexer.Public:
            case JavaScriptLexer.Interface:
            case JavaScriptLexer.Package:
            case JavaScriptLexer.Protected:
            case JavaScriptLexer.Static:
            case JavaScriptLexer.Yield:
                attrKey = KEYWORD;
                break;
            case JavaScriptLexer.ID:
                attrKey = ID;
                break;
            // All five integer literal forms share NUMBER. Any numeric token type not listed here
            // gets no colour.
            case JavaScriptLexer.DecimalLiteral:
            case JavaScriptLexer.HexIntegerLiteral:
            case JavaScriptLexer.OctalIntegerLiteral:
            case JavaScriptLexer.OctalIntegerLiteral2:
            case JavaScriptLexer.BinaryIntegerLiteral:
                attrKey = NUMBER;
                break;
            case JavaScriptLexer.StringLiteral:
                attrKey = STRING;
                break;
            // Operators, punctuation and any other lexer token not named above reach this branch
            // and get no highlighting.
            default:
                return EMPTY_KEYS;
        }
        // Builds a new one-element array on each call; unmatched types return the shared empty
        // array instead.
        return new TextAttributesKey[] {attrKey};
    }
}
