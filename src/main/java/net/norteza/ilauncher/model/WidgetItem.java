/*
 * Marks an AppItem as a widget and adds no fields or methods of its own.
 */
package net.norteza.ilauncher.model;

public class WidgetItem extends AppItem {
}
