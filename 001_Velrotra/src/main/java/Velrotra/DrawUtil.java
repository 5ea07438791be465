/*
 * Static helpers draw the top and right faces of a box with a 3D look, each as a four-point
 * polygon filled in the graphics' current color and outlined in black.
 */
package Velrotra;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

/**
* internal class for drawing utility
*
*/
public class DrawUtil
{

/**
* drawing shape
*/
public static void draw3DTop( Graphics g, int startX, int startY, int width, int depth ) {
	int x1 = startX;
	// For startX 10, startY 50, width 40, depth 8 the points are (10,50), (18,42), (58,42),
	// (50,50): a slanted band rising above startY.
	int x2 = x1 + depth;
	int x3 = x2 + width;
	int x4 = x1 + width;

	int y1 = startY;
	int y2 = y1 - depth;
	int y3 = y2;
	int y4 = y1;

	Polygon   shape = new Polygon();
	shape.addPoint( x1, y1 );
	shape.addPoint( x2, y2 );
	shape.addPoint( x3, y3 );
	shape.addPoint( x4, y4 );

	drawFilledPolygon( g, shape );
}


/**
* drawing shape
*/
public static void draw3DRightSide( Graphics g, int startX, int startY, int height, int depth ) {
	int x1 = startX;
	int x2 = x1 + depth;
	int x3 = x2;
	int x4 = x1;

	int y1 = startY;
	int y2 = y1 - depth;
	int y3 = y2 + height;
	int y4 = y3 + depth;

	Polygon   shape = new Polygon();
	shape.addPoint( x1, y1 );
	shape.addPoint( x2, y2 );
	shape.addPoint( x3, y3 );
	shape.addPoint( x4, y4 );

	drawFilledPolygon( g, shape );
}


/**
* drawing shape
*/
private static void drawFilledPolygon( Graphics g, Polygon aPolygon ) {

	g.fillPolygon( aPolygon );
	// The black outline is drawn last, and the caller's color is put back after it.
	Color oldColor = g.getColor();
	g.setColor( Color.black );
	g.drawPolygon( aPolygon );
	g.setColor( oldColor );	
}






}  // DrawUtil
