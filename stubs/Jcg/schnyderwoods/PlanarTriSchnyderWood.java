// Stand-in for Jcg, written from its callers: removes chordless vertices from the path a, c, b.
package Jcg.schnyderwoods;

import Jcg.polyhedron.*;

import java.util.*;

public class PlanarTriSchnyderWood{
	public Polyhedron_3 polyhedron;
	public Halfedge rootEdge;
	public int[] edgeColor;
	public boolean[] isWellOriented;

	public PlanarTriSchnyderWood(Polyhedron_3 polyhedron, Halfedge rootEdge){
		this.polyhedron = polyhedron;
		this.rootEdge = rootEdge;
	}

	public void performTraversal(){
		int n = polyhedron.sizeOfVertices();
		edgeColor = new int[polyhedron.halfedges.size()];
		Arrays.fill(edgeColor, -1);
		isWellOriented = new boolean[edgeColor.length];
		boolean[] onPath = new boolean[n];
		// path neighbours on a's side
		Vertex[] left = new Vertex[n];
		Vertex a = rootEdge.prev.vertex, b = rootEdge.vertex, c = rootEdge.next.vertex;
		onPath[a.index] = onPath[b.index] = onPath[c.index] = true;
		left[c.index] = a;
		left[b.index] = c;
		Deque<Vertex> stack = new ArrayDeque<>(List.of(c));
		while(!stack.isEmpty()){
			Vertex v = stack.pop(), p = left[v.index];
			if(v == a || v == b || !onPath[v.index])
				continue;
			int neighbours = 0;
			Halfedge e = null;
			for(Halfedge h : v.getOutgoingHalfedges()){
				if(onPath[h.vertex.index])
					neighbours++;
				if(h.vertex == p)
					e = h;
			}
			if(neighbours > 2)
				continue;
			color(e, 2);
			// the neighbours off the path, in the faces left, join it
			for(e = e.opposite.next; !onPath[e.vertex.index]; e = e.opposite.next){
				color(e.opposite, 0);
				left[e.vertex.index] = p;
				p = e.vertex;
				onPath[p.index] = true;
				stack.push(p);
			}
			color(e, 1);
			left[e.vertex.index] = p;
			onPath[v.index] = false;
			stack.push(left[v.index]);
			stack.push(e.vertex);
		}
	}

	void color(Halfedge e, int color){
		edgeColor[e.index] = edgeColor[e.opposite.index] = color;
		isWellOriented[e.index] = true;
	}
}
