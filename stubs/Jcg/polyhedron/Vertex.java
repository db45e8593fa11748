// Stand-in for Jcg, written from its callers.
package Jcg.polyhedron;

import java.util.*;

public class Vertex{
	public Halfedge halfedge;
	public int index;

	// The halfedges leaving this vertex, turning with opposite.next.
	public List<Halfedge> getOutgoingHalfedges(){
		List<Halfedge> out = new ArrayList<>();
		Halfedge e = halfedge;
		do{
			out.add(e);
			e = e.opposite.next;
		}while(e != halfedge);
		return out;
	}
}
