// Stand-in for Jcg, written from its callers.
package Jcg.polyhedron;

import java.util.*;

public class Polyhedron_3{
	public List<Vertex> vertices = new ArrayList<>();
	public List<Halfedge> halfedges = new ArrayList<>();

	public int sizeOfVertices(){ return vertices.size(); }
	public int vertexDegree(Vertex v){ return v.getOutgoingHalfedges().size(); }
}
