package jalsaRo.encoding;

// The word encoding a triangulation of n vertices.
public class MeshEncoding{
	public String word;
	public int n;

	public MeshEncoding(String word, int n){
		this.word = word;
		this.n = n;
	}

	// The parentheses must match, one pair a vertex but a, b and c.
	public void check(){
		int opened = 0, closed = 0;
		for(char s : word.toCharArray())
			if(closed <= opened){
				if(s == '(')
					opened++;
				if(s == ')')
					closed++;
			}
		boolean ok = closed == opened && opened == n - 3;
		System.out.println("Encoding check: " + (ok ? "ok" : "wrong") + ", " + word.length() + " symbols, " + 2.0 * word.length() / n + " bits per vertex");
	}
}
