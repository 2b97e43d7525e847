/*
 * Declares an empty class in the JavaScript bridge package, with no members.
 */
package org.cocos2dx.javascript;

public class Plugin {
}
