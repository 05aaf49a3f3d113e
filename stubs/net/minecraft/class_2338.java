// Stands in for Minecraft's BlockPos; positions play no part here.
package net.minecraft;

public class class_2338 {
}
