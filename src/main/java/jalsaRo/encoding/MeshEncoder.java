package jalsaRo.encoding;

import Jcg.polyhedron.Halfedge;
import Jcg.schnyderwoods.PlanarTriSchnyderWood;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Encodes a triangulation by a walk around the tree of colour 0 of its Schnyder wood.
 */
public class MeshEncoder{
	public PlanarTriSchnyderWood cut;
	public MeshEncoding encoding;

	public MeshEncoder(PlanarTriSchnyderWood cut){
		this.cut = cut;
	}

	// From c: ( and ) down and up the tree, 1 or 2 for an incoming edge of that colour.
	public void encode(){
		StringBuilder word = new StringBuilder();
		Halfedge start = cut.rootEdge.getPrev(), e = start;
		do{
			int i = e.index;
			if(cut.edgeColor[i] == 0)
				word.append(cut.isWellOriented[i] ? ')' : '(');
			else if(!cut.isWellOriented[i])
				word.append(cut.edgeColor[i]);
			e = cut.edgeColor[i] == 0 ? e.next : e.opposite.next;
		}while(e != start);
		encoding = new MeshEncoding(word.toString(), cut.polyhedron.sizeOfVertices());
		try{
			Files.writeString(Paths.get("triangulation.txt"), word + "\n");
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}

	// The number of symbols, then the symbols at two bits each, deflated.
	public void writeToBinaryFile(String filename){
		String word = encoding.word;
		byte[] bits = new byte[(word.length() + 3) / 4];
		for(int i = 0; i < word.length(); i++)
			bits[i / 4] |= "()12".indexOf(word.charAt(i)) << 6 - 2 * (i % 4);
		try(DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(new FileOutputStream(filename)))){
			out.writeInt(word.length());
			out.write(bits);
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}
}
