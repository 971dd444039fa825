/*
 * Declares an empty class with no fields or members.
 */
package com.evnero.geomfrog.base.bean

class LabelBean {
}
