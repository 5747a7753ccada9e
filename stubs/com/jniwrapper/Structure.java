// Stand-in for the native-call library's Structure: a C struct whose members are laid out in
// the order given to init, each at its natural C alignment.
package com.jniwrapper;

public class Structure implements Parameter {

    private Parameter[] members = new Parameter[0];
    private int[] offsets = new int[0];
    private int length;
    private int alignment = 1;

    /** Lays the members out in order; the size is padded to the largest member alignment. */
    protected void init(Parameter[] members) {
        this.members = members;
        offsets = new int[members.length];
        int offset = 0;
        alignment = 1;
        for (int i = 0; i < members.length; i++) {
            int align = alignmentOf(members[i]);
            offset = (offset + align - 1) / align * align;
            offsets[i] = offset;
            offset += members[i].getLength();
            alignment = Math.max(alignment, align);
        }
        length = (offset + alignment - 1) / alignment * alignment;
    }

    private static int alignmentOf(Parameter member) {
        if (member instanceof Structure) {
            return ((Structure) member).alignment;
        }
        int size = member.getLength();
        boolean scalar = !(member instanceof PrimitiveArray) && !(member instanceof AnsiString);
        return scalar && (size == 2 || size == 4 || size == 8) ? size : 1;
    }

    public int getLength() {
        return length;
    }

    public void write(DataBuffer buffer, int offset, boolean io) {
        for (int i = 0; i < members.length; i++) {
            members[i].write(buffer, offset + offsets[i], io);
        }
    }

    public void read(DataBuffer buffer, int offset, boolean io) {
        for (int i = 0; i < members.length; i++) {
            members[i].read(buffer, offset + offsets[i], io);
        }
    }
}
