/*
 * Parser of YJS. The completion contributors and find usages read some rules by their index
 * (YJSParser.RULE_function and others), and the formatter compares rule names.
 */
parser grammar YJSParser;

options {
    tokenVocab = JavaScriptLexer;
}

// Contracts and functions start with different tokens, so a syntax error inside one does not
// hide what it is.
script
    : importStmt* (contractDeclar | function)* EOF
    ;

contractDeclar
    : annotations? (Contract | Module | Oracle | DoipModule) ID '{' clzOrFunctionDeclaration* '}'
    ;

annotations
    : annotation+
    ;

annotation
    : '@' ID ('(' annotationArgs? ')')?
    ;

annotationArgs
    : literal (',' literal)*
    ;

importStmt
    : Import StringLiteral ';'
    ;

clzOrFunctionDeclaration
    : eventDeclaration
    | annotations? Export? function
    ;

eventDeclaration
    : Event eventSemantics? ID ';'
    ;

eventSemantics
    : AT_LEAST_ONCE
    | AT_MOST_ONCE
    | ONLY_ONCE
    ;

statement
    : block
    | variableStatement
    | emptyStatement
    | expressionStatement
    | ifStatement
    | iterationStatement
    | continueStatement
    | breakStatement
    | returnStatement
    | withStatement
    | labelledStatement
    | switchStatement
    | throwStatement
    | tryStatement
    | debuggerStatement
    ;

block
    : '{' statementList? '}'
    ;

statementList
    : statement+
    ;

variableStatement
    : varModifier variableDeclarationList ';'
    ;

variableDeclarationList
    : variableDeclaration (',' variableDeclaration)*
    ;

variableDeclaration
    : ID ('=' singleExpression)?
    ;

varModifier
    : Var
    | Let
    | Const
    ;

emptyStatement
    : ';'
    ;

expressionStatement
    : expressionSequence ';'
    ;

ifStatement
    : If '(' expressionSequence ')' statement (Else statement)?
    ;

forInit
    : varModifier variableDeclarationList
    | expressionSequence
    ;

iterationStatement
    : Do statement While '(' expressionSequence ')' ';'
    | While '(' expressionSequence ')' statement
    | For '(' forInit? ';' expressionSequence? ';' expressionSequence? ')' statement
    | For '(' varModifier? ID In expressionSequence ')' statement
    ;

continueStatement
    : Continue ID? ';'
    ;

breakStatement
    : Break ID? ';'
    ;

returnStatement
    : Return expressionSequence? ';'
    ;

withStatement
    : With '(' expressionSequence ')' statement
    ;

switchStatement
    : Switch '(' expressionSequence ')' caseBlock
    ;

caseBlock
    : '{' caseClauses? (defaultClause caseClauses?)? '}'
    ;

caseClauses
    : caseClause+
    ;

caseClause
    : Case expressionSequence ':' statementList?
    ;

defaultClause
    : Default ':' statementList?
    ;

labelledStatement
    : ID ':' statement
    ;

throwStatement
    : Throw expressionSequence ';'
    ;

tryStatement
    : Try block (catchProduction finallyProduction? | finallyProduction)
    ;

debuggerStatement
    : Debugger ';'
    ;

expressionSequence
    : singleExpression (',' singleExpression)*
    ;

singleExpression
    : functionExpression
    | singleExpression '[' expressionSequence ']'
    | singleExpression '.' identifierName
    | singleExpression arguments
    | New singleExpression arguments?
    | singleExpression ('++' | '--')
    | (Delete | Void | Typeof | '++' | '--' | '+' | '-' | '~' | '!') singleExpression
    | singleExpression ('*' | '/' | '%') singleExpression
    | singleExpression ('+' | '-') singleExpression
    | singleExpression ('<<' | '>>' | '>>>') singleExpression
    | singleExpression ('<' | '>' | '<=' | '>=') singleExpression
    | singleExpression Instanceof singleExpression
    | singleExpression In singleExpression
    | singleExpression ('==' | '!=' | '===' | '!==') singleExpression
    | singleExpression '&' singleExpression
    | singleExpression '^' singleExpression
    | singleExpression '|' singleExpression
    | singleExpression '&&' singleExpression
    | singleExpression '||' singleExpression
    | <assoc=right> singleExpression '?' singleExpression ':' singleExpression
    | <assoc=right> singleExpression '=' singleExpression
    | <assoc=right> singleExpression assignmentOperator singleExpression
    | This
    | Super
    | ID
    | literal
    | arrayLiteral
    | objectLiteral
    | '(' expressionSequence ')'
    ;

assignmentOperator
    : '*=' | '/=' | '%=' | '+=' | '-=' | '<<=' | '>>=' | '>>>=' | '&=' | '^=' | '|='
    ;

arguments
    : '(' argumentList? ')'
    ;

argumentList
    : singleExpression (',' singleExpression)*
    ;

functionExpression
    : Function ID? '(' formalParameterList? ')' '{' functionBody '}'
    ;

function
    : Function ID '(' formalParameterList? ')' '{' functionBody '}'
    ;

arrayLiteral
    : '[' elementList? ']'
    ;

elementList
    : singleExpression (',' singleExpression)*
    ;

objectLiteral
    : '{' (propertyAssignment (',' propertyAssignment)* ','?)? '}'
    ;

propertyAssignment
    : propertyName ':' singleExpression
    ;

formalParameterList
    : formalParameterArg (',' formalParameterArg)* (',' lastFormalParameterArg)?
    | lastFormalParameterArg
    ;

formalParameterArg
    : ID
    ;

lastFormalParameterArg
    : '...' ID
    ;

functionBody
    : (function | statement)*
    ;

propertyName
    : identifierName
    | StringLiteral
    | numericLiteral
    ;

literal
    : NullLiteral
    | BooleanLiteral
    | StringLiteral
    | TemplateStringLiteral
    | numericLiteral
    ;

numericLiteral
    : DecimalLiteral
    | HexIntegerLiteral
    | OctalIntegerLiteral
    | OctalIntegerLiteral2
    | BinaryIntegerLiteral
    ;

identifierName
    : ID
    | reservedWord
    ;

reservedWord
    : keyword
    | NullLiteral
    | BooleanLiteral
    ;

keyword
    : Break | Do | Instanceof | Typeof | Case | Else | New | Var | Catch | Finally | Return | Void
    | Continue | For | Switch | While | Debugger | Function | This | With | Default | If | Throw
    | Delete | In | Try | Global | Local | Const | Event | AT_LEAST_ONCE | AT_MOST_ONCE | ONLY_ONCE
    | View | Class | Enum | Extends | Super | Export | Import | Contract | Module | Oracle
    | DoipModule | Implements | Let | Private | Public | Interface | Package | Protected | Static
    | Yield
    ;

finallyProduction
    : Finally block
    ;

catchProduction
    : Catch '(' ID ')' block
    ;
