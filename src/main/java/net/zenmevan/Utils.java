/*
 * An empty final class that declares no members.
 */
package net.zenmevan;

public final class Utils {
}
