/*
 * Declares an empty interface with no members.
 */
package com.elvalio.digitalgh;

public interface Config {

}
