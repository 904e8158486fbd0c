package velrero.g4;

import velrero.g4.data.Point;

import java.util.ArrayList;

public class Util {
    public static Double squaredSum(int[] counts){
        Double sum = 0D;
        for (int c : counts){
            sum += c * c;
        }
        return sum;
    }
    
    /**
     * The cube is computed in int before it is widened. For example, {1,2,0} gives 1 + 8 = 9.
     */
    public static Double cubedSum(int[] counts){
        Double sum = 0D;
        for (int c : counts){
            sum += c * c * c;
        }
        return sum;
    }
    
    /**
     * Return an arraylist of points used to adjust a point
     * for surrounding points.
     * @return
     */
    public static ArrayList<Point> pointAdjustments(){
        ArrayList<Point> rtn = new ArrayList<Point>();
        for (int i = -1; i <= 1; i++){
            for (int j = -1; j <= 1; j++){
                if (i != 0 || j != 0){
                    rtn.add(new Point(i, j));
                }
            }
        }
        return rtn;
    }
    
    /**
     * Return an arraylist of all points surrounding the given point, without
     * paying any attention to the bounds of the board.
     * @param point
     * @return
     */
    public static ArrayList<Point> pointsSurroundingPoint(Point point){
        ArrayList<Point> rtn = new ArrayList<Point>();
        for (Point p : pointAdjustments()){
            rtn.add(Point.add(point, p));
        }
        return rtn;
    }
    
    /**
     * Return an arraylist of points without those that are out of the 7x7 bounds
     * of the board.
     * @param pts
     * @return
     */
    public static ArrayList<Point> pointsWithoutOutOfBounds(ArrayList<Point> pts){
        // Keeps coordinates from 0 to 6 on both axes.
        ArrayList<Point> rtn = new ArrayList<Point>();
        
        for (Point p : pts){
            if (p.x >= 0 && p.x < 7 && p.y >= 0 && p.y < 7){
                rtn.add(p);
            }
        }
        
        return rtn;
    }
    
    /**
     * Return an arraylist of all points surrounding the given point,
     * without points out of bounds.
     * @param point
     * @return
     */
    public static ArrayList<Point> pointsSurroundingPointInBounds(Point point){
        return pointsWithoutOutOfBounds(pointsSurroundingPoint(point));
    }
    
    /**
     * Returns manhattan distance between two points, as a very quick and
     * not very useful heuristic.
     * @param first
     * @param second
     * @return
     */
    public static int manhattanDistance(Point first, Point second){
        Point c = Point.subtract(first, second);
        return Math.abs(c.x) + Math.abs(c.y);
    }
}
