// Stand-in for Jcg, written from its callers.
package Jcg.polyhedron;

public class Halfedge{
	public Halfedge opposite, next, prev;
	public Vertex vertex;
	public int index;

	public Halfedge getOpposite(){ return opposite; }
	public Halfedge getNext(){ return next; }
	public Halfedge getPrev(){ return prev; }
	public Vertex getVertex(){ return vertex; }
}
