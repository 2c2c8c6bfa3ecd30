// Stand-in for Mojang Brigadier (not served on Maven Central): a kind of command error.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
