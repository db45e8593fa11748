package jalsaRo.encoding;

import Jcg.polyhedron.*;

import java.io.*;
import java.util.*;

/**
 * Reads a mesh in binary OFF: the line OFF BINARY, then big-endian ints and floats.
 */
public class BinaryOFF{

	public static Polyhedron_3 fromBinaryOFFToPolyhedron(String filename){
		try(DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)))){
			while(in.readByte() != '\n');
			int nv = in.readInt(), nf = in.readInt();
			in.skipBytes(4 + 12 * nv); // edges, coordinates
			Polyhedron_3 mesh = new Polyhedron_3();
			for(int i = 0; i < nv; i++){
				Vertex v = new Vertex();
				v.index = i;
				mesh.vertices.add(v);
			}
			for(int f = 0; f < nf; f++){
				int k = in.readInt(), first = mesh.halfedges.size();
				for(int j = 0; j < k; j++){
					Halfedge h = new Halfedge();
					h.index = first + j;
					h.vertex = mesh.vertices.get(in.readInt());
					mesh.halfedges.add(h);
				}
				// halfedge j goes from vertex j-1 of the face to vertex j
				for(int j = 0; j < k; j++){
					Halfedge h = mesh.halfedges.get(first + j);
					h.next = mesh.halfedges.get(first + (j + 1) % k);
					h.next.prev = h;
				}
				in.skipBytes(4 * in.readInt()); // colour
			}
			// pair the halfedges by tail and head
			Map<List<Vertex>, Halfedge> byEnds = new HashMap<>();
			for(Halfedge h : mesh.halfedges){
				h.vertex.halfedge = h.next;
				byEnds.put(List.of(h.prev.vertex, h.vertex), h);
			}
			for(Halfedge h : mesh.halfedges)
				h.opposite = byEnds.get(List.of(h.vertex, h.prev.vertex));
			return mesh;
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
