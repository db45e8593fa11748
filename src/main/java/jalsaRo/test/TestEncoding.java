/*
 * Reads a binary OFF mesh, computes a planar Schnyder wood from a fixed root halfedge, prints
 * statistics on its edge colors, orientations and vertex degrees, then compresses the result to a
 * binary file and checks the encoding. main validates the single argument before calling encode.
 * stats reads the cut's edgeColor and isWellOriented arrays, indexed by halfedge index, and
 * countIncomingRedEdges counts color-0 outgoing halfedges that are not well oriented at one
 * vertex.
 */
package jalsaRo.test;

import Jcg.polyhedron.Halfedge;
import Jcg.polyhedron.Polyhedron_3;
import Jcg.polyhedron.Vertex;
import Jcg.schnyderwoods.PlanarTriSchnyderWood;

import jalsaRo.encoding.BinaryOFF;
import jalsaRo.encoding.MeshEncoder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class TestEncoding{
	
	public static void encode(String filename){
		Polyhedron_3 mesh = BinaryOFF.fromBinaryOFFToPolyhedron(filename);
		
		// The root is taken from a fixed list position, so the mesh needs more than 200 halfedges.
		int rootEdge = 200;
		PlanarTriSchnyderWood cut = new PlanarTriSchnyderWood(mesh,mesh.halfedges.get(rootEdge).getOpposite());
		// The traversal runs before stats and the encoder read the cut's colors and orientations.
		cut.performTraversal();
		stats(cut);
		MeshEncoder encoder = new MeshEncoder(cut);
		encoder.encode();
		encoder.writeToBinaryFile("triangulation.binzip");
		encoder.encoding.check();
	}
	
	public static void main(String[] args) {
		System.out.println("\nCompressing triangulations: the triangulation is compressed and saved in text and binary formats");
		// The checks run in order and each failure exits with status 1, so a missing file is
		// reported before a wrong extension.
		if (args.length != 1) {
			System.err.println("Error: argument missing (required input mesh in binary OFF format)");
			System.exit(1);
		}
		else if (!Files.exists(Paths.get(args[0]))) {
			System.err.println("Error: input file \"" + args[0] + "\" not found");
			System.exit(1);
		}
		if (!args[0].endsWith(".binoff")) {
			System.err.println("Error: wrong input format (required input file .off)");
			System.exit(1);
		}
		encode(args[0]);
		System.out.println("--- encoding done ---");
	}
	
	public static void stats(PlanarTriSchnyderWood cut){
		
		Polyhedron_3 mesh = cut.polyhedron;
		
		// Bad black edges
		int countBlack = 0;
		List<Halfedge> edges = mesh.halfedges;
		for(Halfedge e : edges){
			int index = e.index;
			// Counted only when e is well oriented with color 2, its previous halfedge is well
			// oriented, the halfedge after its opposite is not, and e's vertex has degree 7 or
			// more.
			if(cut.isWellOriented[index])
				if(cut.edgeColor[index] == 2)
					if(cut.isWellOriented[e.getPrev().index])
						if(!cut.isWellOriented[e.opposite.next.index]){
							Vertex v = e.getVertex();
							if(mesh.vertexDegree(v) >= 7)
								countBlack++;
						}
		}
		
		// Bad red edges, total red edges
		int countRed = 0;
		int totalRedEdges = 0;
		for(Halfedge e : edges){
			int index = e.index;
			// Each well-oriented color-0 halfedge is counted once as a red edge; a color-1
			// successor also makes it a bad red edge.
			if(cut.isWellOriented[index] && cut.edgeColor[index] == 0){
				totalRedEdges++;
				if(cut.edgeColor[e.getNext().index] == 1)
					countRed++;
			}
		}
		
		// upper bound
		int n = mesh.sizeOfVertices();
		// Indexed by vertex degree, so every degree must be below n; the degree 7 to 9 prints also need n of
		// at least 10.
		int[] degrees = new int[n];
		List<Vertex> vertices = mesh.vertices;
		for(Vertex v : vertices)
			degrees[mesh.vertexDegree(v)]++;

		// bad black edges 2nd type
		int countBadBlackEdges = 0;
		for(Halfedge e : edges){
			int index = e.index;
			if(cut.isWellOriented[index])
				if(cut.edgeColor[index] == 2)
					if(mesh.vertexDegree(e.getVertex()) > 6){
						// e1, e2 and e3 each follow the previous halfedge's opposite, turning
						// around the vertex shared by e and e.next.
						Halfedge e1 = e.getNext();
						Halfedge e2 = e1.getOpposite().getNext();
						Halfedge e3 = e2.getOpposite().getNext();
						if(cut.edgeColor[e1.index] == 2)
							if(cut.edgeColor[e2.index] == 2)
								if(cut.edgeColor[e3.index] == 2)
									countBadBlackEdges++;
					}
		}
		
		// divider K4
		int countK4 = 0;
		for(Vertex v : vertices)
			if(countIncomingRedEdges(cut, v) >= 4)
				countK4++;

		double bound = 0;
		// Each vertex degree i from 7 up adds (i - 3) / 2 times that degree's share; with n = 100
		// and ten degree-7 vertices this adds 2 * 0.1 = 0.2, printed as 3.2.
		for(int i = 7; i < n; i++)
			bound += (i - 3) / 2.0 * ((double)degrees[i] / (double)n);

		
		System.out.println("Bad black edges: "+countBlack+", "+((double)countBlack / (double)mesh.sizeOfVertices()));
		System.out.println("Bad red edges: "+countRed+", "+((double)countRed/ (double)mesh.sizeOfVertices()));
		System.out.println("Total red edges: "+totalRedEdges+", "+((double)totalRedEdges/ (double)mesh.sizeOfVertices() ));
		System.out.println("Upper bound: "+(3+bound));
		System.out.println("degree 3: "+((double)degrees[3]/(double)n));
		System.out.println("degree 4: "+((double)degrees[4]/(double)n));
		System.out.println("degree 5: "+((double)degrees[5]/(double)n));
		System.out.println("degree 6: "+((double)degrees[6]/(double)n));
		System.out.println("degree 7: "+((double)degrees[7]/(double)n));
		System.out.println("degree 8: "+((double)degrees[8]/(double)n));
		System.out.println("degree 9: "+((double)degrees[9]/(double)n));
		
		System.out.println("Bad black edges 2nd type: "+countBadBlackEdges+", "+(double)countBadBlackEdges/mesh.sizeOfVertices());
		System.out.println("K4: "+countK4+", "+(double)countK4/mesh.sizeOfVertices());
	}

	public static int countIncomingRedEdges(PlanarTriSchnyderWood cut, Vertex v){
		List<Halfedge> outEdges = v.getOutgoingHalfedges();
		int count = 0;
		for(Halfedge e : outEdges)
			if(cut.edgeColor[e.index] == 0)
				if(!cut.isWellOriented[e.index])
					count++;
		return count;
	}	
}
