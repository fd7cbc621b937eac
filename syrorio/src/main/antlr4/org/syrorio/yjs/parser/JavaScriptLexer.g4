/*
 * Lexer of YJS, a JavaScript-based contract language. The highlighter, formatter, completion and
 * find usages read its token types by name (JavaScriptLexer.ID and others).
 */
lexer grammar JavaScriptLexer;

MultiLineComment:               '/*' .*? '*/'               -> channel(HIDDEN);
SingleLineComment:              '//' ~[\r\n\u2028\u2029]*   -> channel(HIDDEN);

OpenBracket:                    '[';
CloseBracket:                   ']';
OpenParen:                      '(';
CloseParen:                     ')';
At:                             '@';
OpenBrace:                      '{';
CloseBrace:                     '}';
SemiColon:                      ';';
Comma:                          ',';
Assign:                         '=';
QuestionMark:                   '?';
Colon:                          ':';
Ellipsis:                       '...';
Dot:                            '.';
PlusPlus:                       '++';
MinusMinus:                     '--';
Plus:                           '+';
Minus:                          '-';
BitNot:                         '~';
Not:                            '!';
Multiply:                       '*';
Divide:                         '/';
Modulus:                        '%';
RightShiftArithmetic:           '>>';
LeftShiftArithmetic:            '<<';
RightShiftLogical:              '>>>';
LessThan:                       '<';
MoreThan:                       '>';
LessThanEquals:                 '<=';
GreaterThanEquals:              '>=';
Equals:                         '==';
NotEquals:                      '!=';
IdentityEquals:                 '===';
IdentityNotEquals:              '!==';
BitAnd:                         '&';
BitXOr:                         '^';
BitOr:                          '|';
And:                            '&&';
Or:                             '||';
MultiplyAssign:                 '*=';
DivideAssign:                   '/=';
ModulusAssign:                  '%=';
PlusAssign:                     '+=';
MinusAssign:                    '-=';
LeftShiftArithmeticAssign:      '<<=';
RightShiftArithmeticAssign:     '>>=';
RightShiftLogicalAssign:        '>>>=';
BitAndAssign:                   '&=';
BitXorAssign:                   '^=';
BitOrAssign:                    '|=';
ARROW:                          '=>';

NullLiteral:                    'null';
BooleanLiteral:                 'true' | 'false';

DecimalLiteral:                 DecimalIntegerLiteral '.' [0-9]* ExponentPart?
              |                 '.' [0-9]+ ExponentPart?
              |                 DecimalIntegerLiteral ExponentPart?
              ;
HexIntegerLiteral:              '0' [xX] [0-9a-fA-F]+;
OctalIntegerLiteral:            '0' [oO] [0-7]+;
OctalIntegerLiteral2:           '0' [0-7]+;
BinaryIntegerLiteral:           '0' [bB] [01]+;

Break:                          'break';
Do:                             'do';
Instanceof:                     'instanceof';
Typeof:                         'typeof';
Case:                           'case';
Else:                           'else';
New:                            'new';
Var:                            'var';
Catch:                          'catch';
Finally:                        'finally';
Return:                         'return';
Void:                           'void';
Continue:                       'continue';
For:                            'for';
Switch:                         'switch';
While:                          'while';
Debugger:                       'debugger';
Function:                       'function';
This:                           'this';
With:                           'with';
Default:                        'default';
If:                             'if';
Throw:                          'throw';
Delete:                         'delete';
In:                             'in';
Try:                            'try';
Global:                         'global';
Local:                          'local';
Const:                          'const';
Event:                          'event';
AT_LEAST_ONCE:                  'AT_LEAST_ONCE';
AT_MOST_ONCE:                   'AT_MOST_ONCE';
ONLY_ONCE:                      'ONLY_ONCE';
View:                           'view';
Class:                          'class';
Enum:                           'enum';
Extends:                        'extends';
Super:                          'super';
Export:                         'export';
Import:                         'import';
Contract:                       'contract';
Module:                         'module';
Oracle:                         'oracle';
DoipModule:                     'doipmodule';
Implements:                     'implements';
Let:                            'let';
Private:                        'private';
Public:                         'public';
Interface:                      'interface';
Package:                        'package';
Protected:                      'protected';
Static:                         'static';
Yield:                          'yield';

ID:                             IdentifierStart IdentifierPart*;

StringLiteral:                  '"' DoubleStringCharacter* '"'
             |                  '\'' SingleStringCharacter* '\''
             ;

WhiteSpaces:                    [\t\u000B\u000C\u0020\u00A0]+ -> channel(HIDDEN);
LineTerminator:                 [\r\n\u2028\u2029]            -> channel(HIDDEN);
TemplateStringLiteral:          '`' ~'`'* '`';

HtmlComment:                    '<!--' .*? '-->'              -> channel(HIDDEN);
CDataComment:                   '<![CDATA[' .*? ']]>'         -> channel(HIDDEN);

// Any other character becomes a token of its own, so the lexer covers all text and the parser
// reports it.
UnexpectedCharacter:            .;

fragment DoubleStringCharacter: ~["\\\r\n] | '\\' .;
fragment SingleStringCharacter: ~['\\\r\n] | '\\' .;
fragment DecimalIntegerLiteral: '0' | [1-9] [0-9]*;
fragment ExponentPart:          [eE] [+-]? [0-9]+;
fragment IdentifierStart:       [\p{L}$_];
fragment IdentifierPart:        [\p{L}\p{N}$_];
