// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.model;

public class VLocation {
}
